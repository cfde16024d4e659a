/*
 * Adapts a possibly null IdSupplier to MSAIdSupplierResult. A null supplier reads as unsupported,
 * with every identifier null.
 */
package com.qihoo.commonvest

import com.bun.miitmdid.supplier.IdSupplier
import com.qihoo.qihooloannavigation.sdkInterface.MSAIdSupplierResult

class MsaIdSupplierResultImpl(private val supplier: IdSupplier?) : MSAIdSupplierResult {

  override fun isSupported(): Boolean = supplier?.isSupported == true

  override fun getOAID(): String? = supplier?.oaid

  override fun getUDID(): String? = supplier?.udid

  override fun getVAID(): String? = supplier?.vaid

  override fun getAAID(): String? = supplier?.aaid

}
