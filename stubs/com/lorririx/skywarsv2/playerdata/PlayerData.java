// Stands in for the StormSkyWarsV2 plug-in: a player's arena, kept with the StormSkyWars stand-in's, as the console's arena line puts a player in every minigame alike.
package com.lorririx.skywarsv2.playerdata;

public class PlayerData extends com.lorririx.skywars.playerdata.PlayerData {
}
