package io.healthy.shared.camera.models

/**
 * Thrown when a captured video file is corrupted.
 */
public class CorruptedVideoFile(message: String) : Exception(message)
