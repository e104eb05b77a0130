package com.bosch.indegoconnect.ui.main

import io.reactivex.functions.BiFunction

/**
 * Casts both RxJava inputs to Boolean and returns their logical OR.
 */
object OrCombiner : BiFunction<Any, Any, Boolean> {
    override fun apply(o1: Any, o2: Any): Boolean {
        return (o1 as Boolean) or (o2 as Boolean)
    }
}
