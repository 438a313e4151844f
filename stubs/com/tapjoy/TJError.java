package com.tapjoy;

/**
 * Part of the Tapjoy stand-in (see Tapjoy): the error of a failed request.
 */
public class TJError {
}
