/*
 * Stand-in for Trust Wallet Core (wallet.core.jni), whose real implementation is a native
 * library. Hash computes digests in plain Java, handing on to web3j.
 */
package wallet.core.jni;

public final class Hash {

    private Hash() {
    }

    /** The Keccak-256 digest (Ethereum's "sha3") of data: 32 bytes. */
    public static byte[] keccak256(byte[] data) {
        return org.web3j.crypto.Hash.sha3(data);
    }
}
