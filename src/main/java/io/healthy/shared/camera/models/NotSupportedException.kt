package io.healthy.shared.camera.models

/**
 * Thrown when a requested operation is not supported.
 */
public class NotSupportedException(message: String) : Exception(message)
