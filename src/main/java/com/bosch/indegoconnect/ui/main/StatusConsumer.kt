/*
 * Receives state-and-charge updates from an RxJava stream, publishes the state to
 * deviceStatusLiveData and tells the view model which navigation appearance to show.
 */
package com.bosch.indegoconnect.ui.main

import com.bosch.indegoconnect.R
import unnamed.DeviceStatus
import io.reactivex.functions.Consumer
import unnamed.StateChargePercent

class StatusConsumer(private val viewModel: MainNavigationViewModel) :
    Consumer<StateChargePercent> {

    private fun onStatusChanged(obj: StateChargePercent) {
        val state = obj.getState()
        val mowerType = obj.getMowerType()
        // Set before the branch below, so every update publishes its state whichever view follows.
        viewModel.deviceStatusLiveData.value = state
        // 500 and 700 models use their own operate icon
        val operateIconRes = if (mowerType == "500" || mowerType == "700") {
            R.drawable.ic_bosch_indego_operate
        } else {
            R.drawable.ic_bosch_operate
        }
        // OFFLINE and GETTING_STATUS show the offline view, and UNPAIRED, NO_PIN and NOT_MAPPED
        // show the unpaired view. Every other state shows the online view with the chosen operate
        // icon.
        when (state) {
            DeviceStatus.OFFLINE -> viewModel.showOffline(operateIconRes)
            DeviceStatus.GETTING_STATUS -> viewModel.showOffline(operateIconRes)
            DeviceStatus.UNPAIRED -> viewModel.showUnpaired()
            DeviceStatus.NO_PIN -> viewModel.showUnpaired()
            DeviceStatus.NOT_MAPPED -> viewModel.showUnpaired()
            else -> viewModel.showOnline(operateIconRes)
        }

    }

    override fun accept(obj: StateChargePercent) {
        onStatusChanged(obj)
    }
}
