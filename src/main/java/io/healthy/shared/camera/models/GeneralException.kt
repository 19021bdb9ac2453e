package io.healthy.shared.camera.models

/**
 * This is a general exception that happens during the capture process
 */
public class GeneralException(message: String) : Exception(message)
