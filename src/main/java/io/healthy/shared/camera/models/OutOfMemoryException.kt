package io.healthy.shared.camera.models

/**
 * Thrown when the application runs out of memory.
 */
public class OutOfMemoryException(message: String) : Exception(message)
