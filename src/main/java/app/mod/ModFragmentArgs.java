/*
 * Navigation arguments of the mod page, holding only the mod id; equality, hash and text form all
 * derive from that id alone.
 */
package app.mod;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import checks.NullChecks;

public final class ModFragmentArgs implements NavArgs {
    public final int modId;

    public ModFragmentArgs(int i) {
        this.modId = i;
    }

    public static final ModFragmentArgs fromBundle(Bundle bundle) {
        NullChecks.checkParameter(bundle, "bundle");
        bundle.setClassLoader(ModFragmentArgs.class.getClassLoader());
        // The key must be present: a bundle with modId 42 yields ModFragmentArgs(modId=42), while
        // a missing key throws IllegalArgumentException.
        if (bundle.containsKey("modId")) {
            return new ModFragmentArgs(bundle.getInt("modId"));
        }
        throw new IllegalArgumentException("Required argument \"modId\" is missing and does not have an android:defaultValue");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModFragmentArgs)) {
            return false;
        }
        return this.modId == ((ModFragmentArgs) obj).modId;
    }

    @Override
    public final int hashCode() {
        // The id itself is the hash, so arguments with equal ids always share a hash.
        return this.modId;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ModFragmentArgs(modId=");
        builder.append(this.modId);
        builder.append(')');
        return builder.toString();
    }
}
