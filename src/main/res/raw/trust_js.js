// The DApp browser's injected web3 provider script (issue 13 writes it); empty until then.
