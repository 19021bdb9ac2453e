package io.healthy.urine.others

import kotlinx.serialization.Serializable

/** The boundary part of an algorithm result; no caller reads a field of it. */
@Serializable
class AlgorithmBoundary
