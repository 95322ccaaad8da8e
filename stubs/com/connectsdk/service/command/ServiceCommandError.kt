// Stand-in for the Connect SDK (not served by the registry): the error a device service reports.
package com.connectsdk.service.command

class ServiceCommandError(val code: Int, message: String?) : Exception(message)
