/*
 * Describes a serializable alert with a title, a body, a required primary button and an optional
 * secondary button; each button carries an action, a title and an optional link.
 */
package io.healthy.dip.config

import kotlinx.serialization.Serializable
import unnamed.LowercaseEnumSerializer

@Serializable
data class CustomBlockFlowAlertParams(
   val title: String,
   val body: String,
   val primaryButton: BlockFlowButtonConfig,
   val secondaryButton: BlockFlowButtonConfig? = null
) {
   @Serializable
   data class BlockFlowButtonConfig(
      val action: ButtonAction,
      val title: String,
      val link: String? = null
   ) {
      @Serializable(with = ButtonActionSerializer::class)
      enum class ButtonAction {
         DISMISS,
         SUPPORT,
         LINK
      }

      /**
       * Hands every ButtonAction value to LowercaseEnumSerializer, which the enum's Serializable
       * annotation names for encoding and decoding.
       */
      object ButtonActionSerializer : LowercaseEnumSerializer<ButtonAction>(ButtonAction.values())
   }
}
