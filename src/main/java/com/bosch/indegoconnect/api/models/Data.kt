/*
 * Gson wrapper for the single "update_process_id" string, null when absent.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class  Data (

  @SerializedName("update_process_id")
  var updateProcessId:String? = null

)
