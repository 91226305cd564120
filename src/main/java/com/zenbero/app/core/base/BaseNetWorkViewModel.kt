package com.zenbero.app.core.base

abstract class BaseNetWorkViewModel<T> protected constructor() : BaseViewModel(null!!, null!!) { }
