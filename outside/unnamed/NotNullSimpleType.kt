/*
 * Wraps a SimpleType and reports isMarkedNullable as false; replacing the delegate wraps the new
 * type the same way.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleTypeImpl
import kotlin.reflect.jvm.internal.impl.types.SimpleType

internal class NotNullSimpleType(delegate: SimpleType) : DelegatingSimpleTypeImpl(delegate) {
    override fun replaceDelegate(delegate: SimpleType) = NotNullSimpleType(delegate)

    override val isMarkedNullable: Boolean
        get() = false
}
