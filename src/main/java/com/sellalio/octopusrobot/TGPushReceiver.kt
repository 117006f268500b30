/*
 * Subclasses the JPush message receiver, overriding nothing, so all handling is inherited.
 */
package com.sellalio.octopusrobot

import cn.jpush.android.service.JPushMessageReceiver

class TGPushReceiver : JPushMessageReceiver()
