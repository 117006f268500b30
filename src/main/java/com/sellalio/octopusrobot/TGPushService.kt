/*
 * Subclasses the JPush common service with no overrides, inheriting all its behavior.
 */
package com.sellalio.octopusrobot

import cn.jpush.android.service.JCommonService

class TGPushService : JCommonService()
