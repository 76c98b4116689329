// Stand-in of Forge 47's ForgeConfigSpec: a tree of values with comments and defaults, loaded from a
// TOML file through night-config and corrected as Forge does.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    /**
     * Reads {@code file} (missing: every default), corrects each value, then saves the corrected
     * file with every option, its comment and its section's comment.
     */
    public void load(Path file) throws IOException {
        CommentedConfig read = TomlFormat.instance().createParser().parse(file, FileNotFoundAction.READ_NOTHING);
        CommentedConfig corrected = TomlFormat.newConfig(LinkedHashMap::new);
        for (ConfigValue<?> value : values) {
            value.load(read.get(value.path));
            corrected.set(value.path, value.value);
            // Only the given comment is saved. Forge also appends a Range line to the comment of
            // each value defined with a range.
            corrected.setComment(value.path, value.comment);
        }
        sectionComments.forEach(corrected::setComment);
        Files.createDirectories(file.getParent());
        TomlFormat.instance().createWriter().write(corrected, file, WritingMode.REPLACE);
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final String comment;
        private final Function<Object, T> correct;
        private T value;

        ConfigValue(List<String> path, String comment, T defaultValue, Function<Object, T> correct) {
            this.path = path;
            this.comment = comment;
            this.value = defaultValue;
            this.correct = correct;
        }

        void load(Object raw) {
            value = correct.apply(raw);
        }

        public T get() {
            return value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, String comment, Boolean defaultValue, Function<Object, Boolean> correct) {
            super(path, comment, defaultValue, correct);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, String comment, Double defaultValue, Function<Object, Double> correct) {
            super(path, comment, defaultValue, correct);
        }
    }

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String name) {
            section.add(name);
            if (comment != null) {
                sectionComments.put(List.copyOf(section), comment);
                comment = null;
            }
            return this;
        }

        public Builder pop() {
            // An extra pop throws IndexOutOfBoundsException here, while Forge's builder checks the
            // count and throws IllegalArgumentException.
            section.remove(section.size() - 1);
            return this;
        }

        /** A value of the wrong type takes its default. */
        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), comment, defaultValue,
                    raw -> raw instanceof Boolean b ? b : defaultValue));
        }

        /** A number outside the range is clamped to the nearest bound; anything else takes the default. */
        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(name), comment, defaultValue,
                    raw -> raw instanceof Number n ? Math.max(min, Math.min(max, n.doubleValue())) : defaultValue));
        }

        /** Entries that fail the validator are dropped; a value that is not a list takes the default. */
        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue,
                                                                     Predicate<Object> elementValidator) {
            return add(new ConfigValue<List<? extends T>>(path(name), comment, defaultValue, raw -> raw instanceof List<?> list
                    ? (List<? extends T>) list.stream().filter(elementValidator).toList() : defaultValue));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values, sectionComments);
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(section);
            path.add(name);
            return path;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }
    }
}
