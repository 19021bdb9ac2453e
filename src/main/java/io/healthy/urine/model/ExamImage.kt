/*
 * Serializable value pairing a list of image path strings with one folder string.
 */
package io.healthy.urine.model

import kotlinx.serialization.Serializable

@Serializable
data class ExamImage(val paths: List<String>, val folder: String)
