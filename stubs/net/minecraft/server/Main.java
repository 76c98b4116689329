// Stand-in of the Minecraft 1.20.1 dedicated server with Forge: loads the mod on the class path, then
// plays one action a line from standard input and prints the players' XP, the orbs and the XP sounds.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.List;
import java.util.StringJoiner;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.entity.projectile.ThrownExperienceBottle;
import net.minecraft.world.inventory.GrindstoneMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SpawnerBlock;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;

public final class Main {
    private static final String USAGE = "usage: join NAME X Y Z | mend NAME DAMAGE | kill ENTITY XP [PLAYER]"
            + " | die NAME XP [KILLER] | break NAME BLOCK XP | explode BLOCK XP | smelt|fish|grind NAME XP"
            + " | breed NAME cow|fox|turtle XP | trade NAME villager|wandering_trader XP | bottle XP [NAME]"
            + " | award X Y Z XP";
    private static final Vec3 SPAWN = new Vec3(0, 64, 0);

    private final ServerLevel level = new ServerLevel();

    /**
     * Unlike the real server entry point, this main ignores its arguments, loads the mod from the
     * working directory and plays one action per non-blank input line, printing each result.
     */
    public static void main(String[] args) throws Exception {
        ModLoader.load(Path.of(""));
        Main server = new Main();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                System.out.println(server.run(line));
            }
        }
    }

    /** Plays one action; returns the printout, or the usage line when the action cannot be read. */
    public String run(String line) {
        try {
            act(line.trim().split("\\s+"));
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            return USAGE;
        }
        StringJoiner players = new StringJoiner(", ");
        for (ServerPlayer player : level.players) {
            ItemStack mending = player.equipment.get(EquipmentSlot.MAINHAND);
            players.add(player.name + " " + player.totalExperience + " xp"
                    + (mending == null ? "" : " (mending damage " + mending.m_41773_() + ")"));
        }
        List<ExperienceOrb> orbs = level.entities.stream()
                .filter(ExperienceOrb.class::isInstance).map(ExperienceOrb.class::cast).toList();
        return players + " | orbs " + orbs.size() + " (" + orbs.stream().mapToInt(ExperienceOrb::m_20801_).sum()
                + " xp) | xp sounds " + level.sounds.stream().filter(SoundEvents.f_11871_::equals).count();
    }

    private void act(String[] a) {
        switch (a[0]) {
            case "join" -> {
                ServerPlayer player = new ServerPlayer(level, a[1]);
                player.setPos(new Vec3(number(a[2]), number(a[3]), number(a[4])));
                level.players.add(player);
            }
            case "mend" -> {
                ItemStack item = new ItemStack(Enchantments.f_44962_);
                item.m_41721_(number(a[2]));
                player(a[1]).equipment.put(EquipmentSlot.MAINHAND, item);
            }
            case "kill" -> {
                ResourceLocation id = ResourceLocation.m_135820_(a[1]);
                if (id == null) {
                    throw new IllegalArgumentException(a[1]);
                }
                ServerPlayer attacker = optionalPlayer(a, 3);
                LivingEntity mob = id.toString().equals("minecraft:ender_dragon") ? new EnderDragon(level)
                        : new LivingEntity(id.toString(), level) {};
                mob.setPos(at(attacker));
                die(mob, number(a[2]), attacker);
            }
            case "die" -> die(player(a[1]), number(a[2]), optionalPlayer(a, 3));
            case "break" -> {
                ServerPlayer player = player(a[1]);
                int xp = number(a[3]);
                BlockPos pos = BlockPos.containing(player.m_20182_());
                Block block = block(a[2], pos, xp);
                level.destroyBlock(pos, new BlockState(block), player, block instanceof AbstractFurnaceBlock ? 0 : xp);
            }
            case "explode" -> {
                BlockPos pos = BlockPos.containing(SPAWN);
                level.destroyBlock(pos, new BlockState(block(a[1], pos, number(a[2]))), null, 0);
            }
            case "smelt" -> new AbstractFurnaceBlockEntity(number(a[2])) {}.awardUsedRecipesAndPopExperience(player(a[1]));
            case "fish" -> new FishingHook(player(a[1]), number(a[2])).retrieve(new ItemStack());
            case "breed" -> breed(player(a[1]), a[2], number(a[3]));
            case "trade" -> {
                ServerPlayer player = player(a[1]);
                AbstractVillager trader = switch (a[2]) {
                    case "villager" -> new Villager(level);
                    case "wandering_trader" -> new WanderingTrader(level);
                    default -> throw new IllegalArgumentException(a[2]);
                };
                trader.setPos(player.m_20182_());
                trader.setTradingPlayer(player);
                trader.rewardTradeXp(new MerchantOffer(number(a[3])));
            }
            case "bottle" -> {
                ServerPlayer thrower = optionalPlayer(a, 2);
                ThrownExperienceBottle bottle = new ThrownExperienceBottle(level, thrower, number(a[1]));
                bottle.setPos(at(thrower));
                bottle.onHit(null);
            }
            case "grind" -> {
                ServerPlayer player = player(a[1]);
                GrindstoneMenu menu = new GrindstoneMenu(level, BlockPos.containing(player.m_20182_()));
                player.f_36096_ = menu;
                menu.takeResult(number(a[2]));
                player.f_36096_ = null;
            }
            case "award" -> ExperienceOrb.award(level, new Vec3(number(a[1]), number(a[2]), number(a[3])), number(a[4]));
            default -> throw new IllegalArgumentException(a[0]);
        }
    }

    /** {@code entity} dies worth {@code xp}, last hurt by {@code killer}; the dragon through its death animation. */
    private static void die(LivingEntity entity, int xp, @Nullable ServerPlayer killer) {
        entity.xpReward = xp;
        entity.setLastHurtByPlayer(killer);
        if (entity instanceof EnderDragon dragon) {
            dragon.tickDeath();
        } else {
            entity.dropExperience();
        }
    }

    private void breed(ServerPlayer feeder, String kind, int xp) {
        Animal animal = animal(kind, feeder, xp);
        Animal partner = animal(kind, feeder, xp);
        switch (kind) {
            case "fox" -> new Fox.FoxBreedGoal(animal, partner).breed();
            case "turtle" -> new Turtle.TurtleBreedGoal(animal, partner).breed();
            default -> animal.finalizeSpawnChildFromBreeding(level, partner, null);
        }
    }

    private Animal animal(String kind, ServerPlayer feeder, int xp) {
        Animal animal = switch (kind) {
            case "cow" -> new Animal("cow", level) {};
            case "fox" -> new Fox(level);
            case "turtle" -> new Turtle(level);
            default -> throw new IllegalArgumentException(kind);
        };
        animal.setPos(feeder.m_20182_());
        animal.setInLove(feeder);
        animal.xpReward = xp;
        return animal;
    }

    /** The block {@code id} at {@code pos}; a furnace there holds {@code xp} of stored smelting XP. */
    private Block block(String id, BlockPos pos, int xp) {
        return switch (id) {
            case "minecraft:spawner" -> new SpawnerBlock();
            case "minecraft:furnace", "minecraft:blast_furnace", "minecraft:smoker" -> {
                level.furnaces.put(pos, new AbstractFurnaceBlockEntity(xp) {});
                yield new AbstractFurnaceBlock() {};
            }
            default -> new Block();
        };
    }

    private ServerPlayer player(String name) {
        return level.players.stream().filter(player -> player.name.equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException(name));
    }

    @Nullable
    private ServerPlayer optionalPlayer(String[] a, int index) {
        return a.length > index ? player(a[index]) : null;
    }

    /** Where an entity appears: at the player the line names, else at 0 64 0. */
    private static Vec3 at(@Nullable ServerPlayer player) {
        return player == null ? SPAWN : player.m_20182_();
    }

    private static int number(String text) {
        return Integer.parseInt(text);
    }
}
