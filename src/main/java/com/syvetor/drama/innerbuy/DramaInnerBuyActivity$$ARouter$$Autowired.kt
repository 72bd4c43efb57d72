/*
 * Copies a launch extra into DramaInnerBuyActivity.activityPageEntry when ARouter injects the
 * activity's autowired fields. If the intent has no extras, or the decoded key is missing, the
 * field keeps its current value, which starts as an empty string.
 */
package com.syvetor.drama.innerbuy

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.vipgift.StringDecoder

class `DramaInnerBuyActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(
        SerializationService::class.java)
    val substitute = target as DramaInnerBuyActivity
    val extras = substitute.intent.extras
    substitute.activityPageEntry = if (extras == null) substitute.activityPageEntry else extras.getString(StringDecoder.decode(ByteArray(0), ByteArray(0)), substitute.activityPageEntry)
  }
}
