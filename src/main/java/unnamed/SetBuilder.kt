@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.Collections
import kotlin.collections.builders.SetBuilder

// Turns a builder made by createSetBuilder into its finished read-only set.
public fun <E : Any> buildSet(builder: Set<E>): kotlin.collections.Set<E> {
  // The cast throws ClassCastException for any set not made by createSetBuilder.
  return (builder as SetBuilder<E>).build()
}

public fun <E : Any> createSetBuilder(): Set<E> = SetBuilder()

public fun <E> createSetBuilder(expectedSize: Int): Set<E> = SetBuilder(expectedSize)

public fun <T> singletonSet(element: T): Set<T> = Collections.singleton(element)
