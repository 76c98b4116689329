// Stand-in of Minecraft 1.20.1's ResourceLocation: namespace:path, with no namespace meaning minecraft.
package net.minecraft.resources;

import javax.annotation.Nullable;

public record ResourceLocation(String namespace, String path) {
    /** isValidResourceLocation. */
    public static boolean m_135830_(String id) {
        return id.matches("([a-z0-9_.-]*:)?[a-z0-9_./-]*");
    }

    /** tryParse. */
    @Nullable
    public static ResourceLocation m_135820_(String id) {
        if (!m_135830_(id)) {
            return null;
        }
        int colon = id.indexOf(':');
        return new ResourceLocation(colon < 1 ? "minecraft" : id.substring(0, colon), id.substring(colon + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
