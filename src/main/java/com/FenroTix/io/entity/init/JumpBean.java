package com.FenroTix.io.entity.init;

/**
 * A jump link of a chain (ChainInfo jump list); read as a whole.
 */
public class JumpBean {
}
