// Stands in for the StormFake plug-in: the fake names that players take.
package com.lorririx.fake;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    @Getter
    private static Main instance;
    @Getter
    private final FakeManager fakeManager = new FakeManager();

    public Main() {
        instance = this;
    }

    public static class FakeManager {
        @Getter
        private final Map<String, String> fakes = new HashMap<>();

        public boolean isFake(String name) {
            return fakes.containsKey(name);
        }

        // A player with no fake name keeps the real one.
        public String getFake(String name) {
            return fakes.getOrDefault(name, name);
        }
    }
}
