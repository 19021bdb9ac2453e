/*
 * Serializable snapshot of three separate Exam lists and a list of ExamImage; @JvmField lets Java
 * code read them as plain fields.
 */
package io.healthy.urine.model

import kotlinx.serialization.Serializable

@Serializable
data class ExamState (
    @JvmField val createdExams: List<Exam>,
    @JvmField val successfulExams: List<Exam>,
    @JvmField val boundaryExams: List<Exam>,
    @JvmField val images: List<ExamImage>
)
