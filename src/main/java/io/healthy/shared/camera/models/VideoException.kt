/*
 * An unchecked exception that carries no message or cause.
 */
package io.healthy.shared.camera.models

public class VideoException : RuntimeException()
