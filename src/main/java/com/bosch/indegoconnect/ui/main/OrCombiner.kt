package com.bosch.indegoconnect.ui.main

import unnamed.ResponseMerger

object OrCombiner : ResponseMerger {
    /**
     * Both values must be Boolean, or the cast throws. Returns true if either is true.
     */
    override fun merge(o1: Any, o2: Any): Any {
        return (o1 as Boolean) or (o2 as Boolean)
    }
}
