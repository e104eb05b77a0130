/*
 * Wraps an API result with a status code and error strings; the companion builds success or
 * failure wrappers, and wasSuccessful compares statusCode with ErrorCode.SUCCESS.code.
 */
package com.bosch.indegoconnect.api.models

import unnamed.ErrorCode

class ResponseWrapper<T>(
    var statusCode: Int?,
    var errorCode: String = "",
    var errorMessage: String = "",
    var responseObject: T? = null
) {

    companion object {
        fun <R> mapSuccess(r: R): ResponseWrapper<R> {
            return ResponseWrapper(
                ErrorCode.SUCCESS.code,
                responseObject = r
            )
        }

        /**
         * Copies only statusCode and errorCode, so errorMessage resets to empty and responseObject
         * to null.
         */
        fun <T, R> mapFailure(responseWrapper: ResponseWrapper<T>): ResponseWrapper<R> {
            return ResponseWrapper(
                responseWrapper.statusCode, responseWrapper.errorCode
            )
        }
    }

    /**
     * Keeps the status and both error strings but drops the payload.
     */
    fun returnAny(): ResponseWrapper<Any?> {
        return ResponseWrapper(statusCode, errorCode, errorMessage, null)
    }

    fun wasSuccessful(): Boolean {
        return this.statusCode == ErrorCode.SUCCESS.code
    }

}
