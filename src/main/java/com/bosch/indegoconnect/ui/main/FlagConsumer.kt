/*
 * Receives Boolean values from an RxJava stream and forwards each one to the view model's setFlag.
 */
package com.bosch.indegoconnect.ui.main

import io.reactivex.functions.Consumer

class FlagConsumer(private val viewModel: MainNavigationViewModel) : Consumer<Boolean> {
    private fun onFlagChanged(flag: Boolean) {
        viewModel.setFlag(flag)
    }

    override fun accept(obj: Boolean) {
        onFlagChanged(obj)
    }
}
