/*
 * Stand-in for Trust Wallet Core (wallet.core.jni), whose real implementation is a native
 * library. PrivateKey holds a 32-byte private key and signs digests with it in plain Java:
 * secp256k1 through web3j (deterministic RFC 6979 ECDSA, low s), Ed25519 through BouncyCastle.
 */
package wallet.core.jni;

import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;
import org.bouncycastle.crypto.signers.Ed25519Signer;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Sign;

import java.math.BigInteger;
import java.util.Arrays;

public class PrivateKey {

    private static final BigInteger SECP256K1_ORDER = Sign.CURVE_PARAMS.getN();

    private final byte[] key;

    /** Takes the raw key; anything but exactly 32 bytes is refused with IllegalArgumentException. */
    public PrivateKey(byte[] data) {
        if (data == null || data.length != 32) {
            throw new IllegalArgumentException("Invalid private key: expected 32 bytes, got "
                    + (data == null ? "null" : data.length + " bytes"));
        }
        this.key = data.clone();
    }

    /**
     * Signs digest with this key on the given curve.
     * SECP256K1: digest must be 32 bytes (e.g. a keccak256 hash); the result is 65 bytes,
     * r (32) then s (32) then the recovery id (0 or 1).
     * ED25519: any digest (the message itself); the result is the 64-byte Ed25519 signature.
     * Throws IllegalArgumentException for a wrong digest length or a key that is not valid on
     * the curve.
     */
    public byte[] sign(byte[] digest, Curve curve) {
        if (digest == null || curve == null) {
            throw new IllegalArgumentException("digest and curve are required");
        }
        switch (curve) {
            case SECP256K1:
                return signSecp256k1(digest);
            case ED25519:
                return signEd25519(digest);
            default:
                throw new IllegalArgumentException("Unsupported curve " + curve);
        }
    }

    private byte[] signSecp256k1(byte[] digest) {
        if (digest.length != 32) {
            throw new IllegalArgumentException("secp256k1 signs a 32-byte digest, got "
                    + digest.length + " bytes");
        }
        BigInteger k = new BigInteger(1, key);
        if (k.signum() == 0 || k.compareTo(SECP256K1_ORDER) >= 0) {
            throw new IllegalArgumentException("Invalid private key for secp256k1");
        }
        Sign.SignatureData sig = Sign.signMessage(digest, ECKeyPair.create(k), false);
        byte[] out = new byte[65];
        System.arraycopy(sig.getR(), 0, out, 0, 32);
        System.arraycopy(sig.getS(), 0, out, 32, 32);
        out[64] = (byte) (sig.getV()[0] - 27);
        return out;
    }

    private byte[] signEd25519(byte[] message) {
        Ed25519Signer signer = new Ed25519Signer();
        signer.init(true, new Ed25519PrivateKeyParameters(key, 0));
        signer.update(message, 0, message.length);
        return signer.generateSignature();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PrivateKey && Arrays.equals(key, ((PrivateKey) o).key);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(key);
    }
}
