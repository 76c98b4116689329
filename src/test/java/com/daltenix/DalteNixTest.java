/*
 * Plays scripted lines against a freshly loaded server and asserts the one-line printout of each
 * player's XP, the orbs left lying and the XP pickup sounds heard. Each check makes its own
 * directory under the shared temp folder, writes the config text if one is given, loads the mod
 * and joins alice at 0 64 0 and bob at 100 64 0. It then compares only the printout after its last
 * line, which reflects everything played before it. The config test instead starts twice on one
 * directory, so the second load reads the file that the first load wrote and the test then edited.
 */
package com.daltenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.Main;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each XP source through the stand-in server as the start runs it: the config file, the mod's loading, then actions. */
class DalteNixTest {
    /**
     * Player part of a printout where nobody gained XP; tests append the orb and sound parts after
     * it.
     */
    private static final String NOBODY = "alice 0 xp, bob 0 xp";
    /**
     * Shared by every test; each server takes its own subdirectory through createTempDirectory, so
     * configs from different checks never meet.
     */
    @TempDir
    static Path servers;

    /** Loads the mod with {@code config} as its file (null: none yet) and starts a server with nobody in it. */
    private static Main load(Path dir, String config) throws Exception {
        // With null nothing is written, leaving the mod's load to create the file, which
        // configIsWrittenThenReadAndCorrected depends on.
        if (config != null) {
            Files.createDirectories(dir.resolve("config"));
            Files.writeString(dir.resolve("config/daltenix-common.toml"), config);
        }
        ModLoader.load(dir);
        return new Main();
    }

    /** {@link #load}, then alice joins at 0 64 0 and bob at 100 64 0. */
    private static Main start(Path dir, String config) throws Exception {
        Main server = load(dir, config);
        server.run("join alice 0 64 0");
        server.run("join bob 100 64 0");
        return server;
    }

    /** Plays {@code lines} and checks the printout after the last one. */
    private static void check(String config, String expected, String... lines) throws Exception {
        Main server = start(Files.createTempDirectory(servers, "server"), config);
        String printout = null;
        for (String line : lines) {
            // Earlier printouts are discarded; with no lines the printout stays null and the
            // assertion fails.
            printout = server.run(line);
        }
        assertEquals(expected, printout);
    }

    // Loading the mod and its config

    @Test
    void configIsWrittenThenReadAndCorrected() throws Exception {
        Path dir = Files.createTempDirectory(servers, "server");
        start(dir, null);
        Path file = dir.resolve("config/daltenix-common.toml");
        String written = Files.readString(file);
        for (String expected : new String[] {"[sources]", "#Breaking a monster spawner.", "mob_kills = true",
                "player_death = false", "other_range = 32.0", "[settings]", "mute_xp_sound = false", "[blacklist]",
                "mob_blacklist = [\"minecraft:ender_dragon\"]"}) {
            assertTrue(written.contains(expected), expected);
        }

        // Plants three faults: a blacklist holding a bare name, a full id and a malformed one, a
        // range far above its limit, and a boolean written as a string.
        Files.writeString(file, written.replace("[\"minecraft:ender_dragon\"]", "[\"wither\", \"minecraft:zombie\", \"Not An Id!\"]")
                .replace("other_range = 32.0", "other_range = 1000").replace("mob_kills = true", "mob_kills = \"yes\""));
        Main server = start(dir, null);
        String corrected = Files.readString(file);
        // The malformed id is expected to be dropped while the bare name is kept as written.
        assertTrue(corrected.contains("mob_blacklist = [\"wither\", \"minecraft:zombie\"]"), corrected);
        // 1000 is expected to be clamped to 256.0 and the mistyped boolean restored to its default
        // true.
        assertTrue(corrected.contains("other_range = 256.0") && corrected.contains("mob_kills = true"), corrected);
        server.run("kill minecraft:wither 5 alice");
        server.run("kill minecraft:zombie 5 alice");
        server.run("kill minecraft:skeleton 3 alice");
        // Worked total: wither, matched by its bare name, and zombie are blacklisted and stay as
        // orbs of 5 each, the skeleton gives alice 3, and the award 200 blocks from her falls
        // within the corrected 256 range, bringing her to 4 with one sound per gain.
        assertEquals("alice 4 xp, bob 0 xp | orbs 2 (10 xp) | xp sounds 2", server.run("award -200 64 0 1"));
    }

    // XP through Forge events

    @Test
    void mobKills() throws Exception {
        // Killed by alice: 5 + 3 = 8 XP and two sounds; the zombie with no killer leaves its 5 as
        // an orb.
        check("", "alice 8 xp, bob 0 xp | orbs 1 (5 xp) | xp sounds 2",
                "kill minecraft:zombie 5 alice", "kill minecraft:skeleton 3 alice", "kill minecraft:zombie 5");
        check("[sources]\nmob_kills = false", NOBODY + " | orbs 1 (5 xp) | xp sounds 0", "kill minecraft:zombie 5 alice");
    }

    @Test
    void blacklistedMobsDropOrbs() throws Exception {
        // A bare zombie in the blacklist is expected to match minecraft:zombie, so its 5 stays an
        // orb while the skeleton's 3 goes to alice.
        check("[blacklist]\nmob_blacklist = [\"zombie\"]", "alice 3 xp, bob 0 xp | orbs 1 (5 xp) | xp sounds 1",
                "kill minecraft:zombie 5 alice", "kill minecraft:skeleton 3 alice");
    }

    @Test
    void playerDeath() throws Exception {
        check("", NOBODY + " | orbs 1 (7 xp) | xp sounds 0", "die bob 7 alice");
        // Only the kill by alice pays; bob's own death and the death with no killer leave two 7 XP
        // orbs.
        check("[sources]\nplayer_death = true", "alice 7 xp, bob 0 xp | orbs 2 (14 xp) | xp sounds 1",
                "die bob 7 alice", "die bob 7 bob", "die bob 7");
    }

    @Test
    void oresAndSpawners() throws Exception {
        // 4 + 1 + 20 = 25 XP, one sound each, nothing left on the ground.
        check("", "alice 25 xp, bob 0 xp | orbs 0 (0 xp) | xp sounds 3", "break alice minecraft:diamond_ore 4",
                "break alice minecraft:coal_ore 1", "break alice minecraft:spawner 20");
        check("[sources]\nspawners = false\nother = false", NOBODY + " | orbs 1 (20 xp) | xp sounds 0",
                "break alice minecraft:spawner 20");
    }

    @Test
    void mendingRepairsFirst() throws Exception {
        // Alice's 8 XP first repairs the 10 damage at two points per XP, costing 5, so 3 XP is
        // left and the damage reaches 0.
        check("", "alice 3 xp (mending damage 0), bob 0 xp | orbs 0 (0 xp) | xp sounds 1",
                "mend alice 10", "kill minecraft:zombie 8 alice");
        check("[settings]\napply_mending = false", "alice 8 xp (mending damage 10), bob 0 xp | orbs 0 (0 xp) | xp sounds 1",
                "mend alice 10", "kill minecraft:zombie 8 alice");
    }

    @Test
    void mutedXpSound() throws Exception {
        check("[settings]\nmute_xp_sound = true", "alice 5 xp, bob 0 xp | orbs 0 (0 xp) | xp sounds 0",
                "kill minecraft:zombie 5 alice");
    }

    // XP through XpRedirect

    @Test
    void furnaces() throws Exception {
        // Alice gets 6 smelted + 9 and 2 stored in the furnaces she breaks + 1 from the nearby
        // award = 18; the exploded blast furnace has no breaker, so its 9 stays an orb.
        check("", "alice 18 xp, bob 0 xp | orbs 1 (9 xp) | xp sounds 4", "smelt alice 6", "break alice minecraft:furnace 9",
                "break alice minecraft:smoker 2", "explode minecraft:blast_furnace 9", "award 2 64 0 1");
        // All three payouts stay as orbs: 6 + 9 + 9 = 24.
        check("[sources]\nfurnaces = false\nother = false", NOBODY + " | orbs 3 (24 xp) | xp sounds 0",
                "smelt alice 6", "break alice minecraft:furnace 9", "explode minecraft:smoker 9");
    }

    @Test
    void fishing() throws Exception {
        check("", "alice 3 xp, bob 2 xp | orbs 0 (0 xp) | xp sounds 2", "fish alice 3", "fish bob 2");
        check("[sources]\nfishing = false", NOBODY + " | orbs 1 (3 xp) | xp sounds 0", "fish alice 3");
    }

    @Test
    void breeding() throws Exception {
        // Fox and turtle go through their own breed goals, the cow through the common breeding
        // path; each gives 4.
        check("", "alice 12 xp, bob 0 xp | orbs 0 (0 xp) | xp sounds 3",
                "breed alice cow 4", "breed alice fox 4", "breed alice turtle 4");
        check("[sources]\nbreeding = false", NOBODY + " | orbs 3 (12 xp) | xp sounds 0",
                "breed alice cow 4", "breed alice fox 4", "breed alice turtle 4");
    }

    @Test
    void trading() throws Exception {
        check("", "alice 5 xp, bob 5 xp | orbs 0 (0 xp) | xp sounds 2",
                "trade alice villager 5", "trade bob wandering_trader 5");
        check("[sources]\ntrading = false", NOBODY + " | orbs 2 (10 xp) | xp sounds 0",
                "trade alice villager 5", "trade bob wandering_trader 5");
    }

    @Test
    void experienceBottles() throws Exception {
        // The bottle thrown by alice pays her; the unthrown one stays an orb even though alice
        // stands at its spot.
        check("", "alice 7 xp, bob 0 xp | orbs 1 (7 xp) | xp sounds 1", "bottle 7 alice", "bottle 7");
        check("[sources]\nexperience_bottles = false", NOBODY + " | orbs 1 (7 xp) | xp sounds 0", "bottle 7 alice");
    }

    @Test
    void grindstone() throws Exception {
        check("", "alice 5 xp, bob 0 xp | orbs 0 (0 xp) | xp sounds 1", "grind alice 5");
        check("[sources]\ngrindstone = false", NOBODY + " | orbs 1 (5 xp) | xp sounds 0", "grind alice 5");
    }

    @Test
    void otherGoesToTheNearestPlayerInRange() throws Exception {
        // The 10 goes to alice 2 blocks away rather than bob 98 away, and the 4 to bob 2 blocks
        // away; the award at 50 64 500, about 502 blocks from alice, is beyond the default 32
        // range and stays an orb.
        check("", "alice 10 xp, bob 4 xp | orbs 1 (10 xp) | xp sounds 2",
                "award 2 64 0 10", "award 98 64 0 4", "award 50 64 500 10");
        check("[sources]\nother = false", NOBODY + " | orbs 1 (10 xp) | xp sounds 0", "award 2 64 0 10");
    }

    @Test
    void enderDragon() throws Exception {
        // The default blacklist holds the dragon, so its 500 stays an orb.
        check("", NOBODY + " | orbs 1 (500 xp) | xp sounds 0", "kill minecraft:ender_dragon 500 alice");
        // With the blacklist emptied, the dragon killed by alice and the one with no killer at
        // spawn, where alice stands, both pay her: 1000.
        check("[blacklist]\nmob_blacklist = []", "alice 1000 xp, bob 0 xp | orbs 0 (0 xp) | xp sounds 2",
                "kill minecraft:ender_dragon 500 alice", "kill minecraft:ender_dragon 500");
        // Uses load, not start, so carol is alone, 129 blocks from where the killer-less dragon
        // dies, and she is expected to get nothing.
        Main nobodyNear = load(Files.createTempDirectory(servers, "server"), "[blacklist]\nmob_blacklist = []");
        nobodyNear.run("join carol 0 64 129");
        assertEquals("carol 0 xp | orbs 1 (500 xp) | xp sounds 0", nobodyNear.run("kill minecraft:ender_dragon 500"));
    }
}
