/*
 * Stand-in for Trust Wallet Core (wallet.core.jni), whose real implementation is a native
 * library. Curve names the elliptic curve a PrivateKey signs with.
 */
package wallet.core.jni;

public enum Curve {
    /** ECDSA over secp256k1 (Ethereum, Bitcoin). */
    SECP256K1,
    /** EdDSA over Curve25519 (Solana). */
    ED25519
}
