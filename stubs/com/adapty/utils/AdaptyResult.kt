// Stand-in for the Adapty billing SDK (not served): the result type its callbacks carry.
package com.adapty.utils

sealed class AdaptyResult<out T> {
    class Success<T>(val value: T) : AdaptyResult<T>()
    class Error(val error: AdaptyError) : AdaptyResult<Nothing>()
}

class AdaptyError(message: String) : Exception(message)
