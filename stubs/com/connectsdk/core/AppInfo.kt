// Stand-in for the Connect SDK (not served by the registry): an app that a TV's launcher lists.
package com.connectsdk.core

class AppInfo(var id: String, var name: String = "")
