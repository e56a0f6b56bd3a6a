// Stands in for the Bukkit API: the server console, which prints what it is sent.
package org.bukkit.command;

public class ConsoleCommandSender {
    public void sendMessage(String message) {
        System.out.println(message);
    }
}
