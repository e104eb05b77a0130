/*
 * An Annotations implementation that matches exactly one name. Its `a` returns Tt.a only for a
 * FqName equal to fqNameToMatch and null otherwise. It still reports itself as non-empty, yet
 * iterates nothing.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.FqName

internal class SingleFqNameAnnotations(val fqNameToMatch: FqName): Annotations {
    override fun a(fqName: FqName): Tt? {
        return if (fqName == fqNameToMatch) {
            Tt.a
        } else {
            null
        }
    }

    override fun isEmpty() = false

    override fun iterator(): Iterator<Tt> {
        return emptyList<Tt>().iterator()
    }
}
