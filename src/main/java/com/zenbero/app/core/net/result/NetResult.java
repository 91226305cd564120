package com.zenbero.app.core.net.result;

/**
 * Network result.
 */

public interface NetResult<T> {
}
