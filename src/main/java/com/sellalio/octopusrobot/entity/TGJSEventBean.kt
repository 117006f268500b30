package com.sellalio.octopusrobot.entity

/**
 *
 * js 事件数据
 */
data class TGJSEventBean(var func:String, var params:Map<String, String>, var callbackID:String?)
