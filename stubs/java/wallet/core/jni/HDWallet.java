/*
 * Stand-in for Trust Wallet Core (wallet.core.jni), whose real implementation is a native
 * library. HDWallet is a BIP39 wallet: a mnemonic phrase of English words and the seed derived
 * from it and a passphrase (PBKDF2-HMAC-SHA512, 2048 rounds, salt "mnemonic" + passphrase). The
 * word list, checksum and seed come from bitcoinj's MnemonicCode.
 */
package wallet.core.jni;

import org.bitcoinj.crypto.MnemonicCode;
import org.bitcoinj.crypto.MnemonicException;

import java.io.IOException;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.util.Arrays;
import java.util.List;

public class HDWallet {

    private final List<String> words;
    private final byte[] seed;

    /**
     * A new wallet from strength bits of random entropy (128 gives 12 words, up to 256 for 24
     * words, in steps of 32). Other strengths throw IllegalArgumentException.
     */
    public HDWallet(int strength, String passphrase) {
        if (strength < 128 || strength > 256 || strength % 32 != 0) {
            throw new IllegalArgumentException("Invalid strength " + strength
                    + ": must be 128 to 256 bits in steps of 32");
        }
        byte[] entropy = new byte[strength / 8];
        new SecureRandom().nextBytes(entropy);
        try {
            this.words = mnemonicCode().toMnemonic(entropy);
        } catch (MnemonicException.MnemonicLengthException e) {
            throw new IllegalArgumentException("Invalid strength " + strength, e);
        }
        this.seed = toSeed(words, passphrase);
    }

    /**
     * The wallet of an existing mnemonic. Words may be separated by any run of white space.
     * A phrase with a word outside the English BIP39 list, a number of words other than 12, 15,
     * 18, 21 or 24, or a wrong checksum throws IllegalArgumentException.
     */
    public HDWallet(String mnemonic, String passphrase) {
        if (mnemonic == null || mnemonic.trim().isEmpty()) {
            throw new IllegalArgumentException("Invalid mnemonic: empty");
        }
        String normalized = Normalizer.normalize(mnemonic.trim(), Normalizer.Form.NFKD);
        List<String> list = Arrays.asList(normalized.split("\\s+"));
        // BIP39 phrases carry 128 to 256 bits of entropy: 12, 15, 18, 21 or 24 words.
        if (list.size() < 12 || list.size() > 24 || list.size() % 3 != 0) {
            throw new IllegalArgumentException("Invalid mnemonic: wrong number of words (" + list.size()
                    + "); a phrase has 12, 15, 18, 21 or 24 words");
        }
        try {
            mnemonicCode().check(list);
        } catch (MnemonicException.MnemonicWordException e) {
            throw new IllegalArgumentException("Invalid mnemonic: a word is not in the BIP39 English word list", e);
        } catch (MnemonicException.MnemonicChecksumException e) {
            throw new IllegalArgumentException("Invalid mnemonic: checksum does not match", e);
        } catch (MnemonicException.MnemonicLengthException e) {
            throw new IllegalArgumentException("Invalid mnemonic: wrong number of words (" + list.size() + ")", e);
        } catch (MnemonicException e) {
            throw new IllegalArgumentException("Invalid mnemonic", e);
        }
        this.words = list;
        this.seed = toSeed(list, passphrase);
    }

    /** The words, separated by single spaces. */
    public String mnemonic() {
        return String.join(" ", words);
    }

    /** The 64-byte BIP39 seed. */
    public byte[] seed() {
        return seed.clone();
    }

    private static byte[] toSeed(List<String> words, String passphrase) {
        String pass = passphrase == null ? "" : Normalizer.normalize(passphrase, Normalizer.Form.NFKD);
        return MnemonicCode.toSeed(words, pass);
    }

    private static MnemonicCode mnemonicCode() {
        if (MnemonicCode.INSTANCE != null) {
            return MnemonicCode.INSTANCE;
        }
        try {
            return new MnemonicCode();
        } catch (IOException e) {
            throw new IllegalStateException("BIP39 English word list could not be read", e);
        }
    }
}
