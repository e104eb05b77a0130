/*
 * Describes a map for Gson: its grid as a list of row strings, plus height, width, size, cell size
 * and x/y position, all nullable.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class RestAlmMap (
        @SerializedName("height")
        var height: Int? = null,
        @SerializedName("mapRows")
        var mapRows : List<String>? = null,
        @SerializedName("map_cell_size")
        var mapCellSize: Int? = null,
        @SerializedName("size")
        var size: Int? = null,
        @SerializedName("width")
        var width: Int? = null,
        @SerializedName("x_pos")
        var xPos: Int? = null,
        @SerializedName("y_pos")
        var yPos: Int? = null
)
