package io.healthy.urine.model

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any list is absent.
 */
@Serializable
data class ExamState (
    val createdExams: List<Exam>,
    val successfulExams: List<Exam>,
    val boundaryExams: List<Exam>,
    val images: List<ExamImage>
)
