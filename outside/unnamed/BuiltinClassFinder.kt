/*
 * Implements StdlibClassFinder as a singleton: its lookup passes the given module descriptor and a
 * class id from StandardClassIds to FindClassInModuleKt.a, returning that nullable descriptor.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.name.StandardClassIds
import kotlin.reflect.jvm.internal.impl.resolve.StdlibClassFinder

object BuiltinClassFinder : StdlibClassFinder {

    override fun a(moduleDescriptor: ModuleDescriptor): ClassDescriptor? =
        FindClassInModuleKt.a(moduleDescriptor, StandardClassIds.a.i())
}
