/*
 * Holds an AES-CMAC PRF key size in bytes. create admits only 16 or 32; the public constructor
 * accepts any int. Instances compare equal exactly when their key sizes match.
 */
package crypto.aescmac;

import java.security.InvalidAlgorithmParameterException;
import java.util.Objects;

import params.Parameters;

/**
 * These parameters are stateless and immutable.
 */
public final class AesCmacPrfParameters extends Parameters {
  public final int keySize;

  public AesCmacPrfParameters(int keySize) {
    this.keySize = keySize;
  }

  /**
   * Creates new AesCmac PRF parameters.
   *
   * <p>NOTE: keySizeBytes is the number of <b>bytes</b> of the keys.
   */
  public static AesCmacPrfParameters create(int keySizeBytes)
      throws InvalidAlgorithmParameterException {
    // The message reports bits, e.g. 24 bytes is shown as 192.
    if (keySizeBytes != 16 && keySizeBytes != 32) {
      throw new InvalidAlgorithmParameterException(
          String.format(
              "Invalid key size %d; only 128-bit and 256-bit are supported", keySizeBytes * 8));
    }

    return new AesCmacPrfParameters(keySizeBytes);
  }

  @Override
  public boolean hasIdRequirement() {
    return false;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof AesCmacPrfParameters)) {
      return false;
    }
    AesCmacPrfParameters that = (AesCmacPrfParameters) o;
    return that.keySize == keySize;
  }

  @Override
  public int hashCode() {
    // The class object is mixed in alongside keySize, so a key size alone does not give the same
    // hash.
    return Objects.hash(AesCmacPrfParameters.class, keySize);
  }

  @Override
  public String toString() {
    return "AesCmac PRF Parameters (" + keySize + "-byte key)";
  }
}
