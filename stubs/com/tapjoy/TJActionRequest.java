package com.tapjoy;

/**
 * Part of the Tapjoy stand-in (see Tapjoy): a request of an ad's content, never made here.
 */
public interface TJActionRequest {
}
