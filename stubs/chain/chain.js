// The local chain node for the app's tests and start command: ganache on 127.0.0.1 (port from
// the first argument, default 8545), chain id 56, ten accounts of 1000 BNB from ganache's
// deterministic mnemonic. Account 0 deploys TestToken.sol (compiled with solc) as its first
// transaction, so the token lands at 0xe78A0F7E598Cc8b0Bb87894B0F60dD2a88d6a8Ab.
// Prints "ready <token address>" when it answers; stops when its standard input closes.
const fs = require('fs');
const path = require('path');
const ganache = require('ganache');
const solc = require('solc');

const MNEMONIC = 'myth like bonus scare over problem client lizard pioneer submit female collect';

async function main() {
    const server = ganache.server({
        chain: {chainId: 56, networkId: 56},
        wallet: {mnemonic: MNEMONIC, totalAccounts: 10, defaultBalance: 1000},
        logging: {quiet: true}
    });
    await server.listen(Number(process.argv[2] || 8545), '127.0.0.1');
    const rpc = (method, ...params) => server.provider.request({method, params});
    const input = {
        language: 'Solidity',
        sources: {'TestToken.sol': {content: fs.readFileSync(path.join(__dirname, 'TestToken.sol'), 'utf8')}},
        settings: {evmVersion: 'paris', outputSelection: {'*': {'*': ['evm.bytecode.object']}}}
    };
    const output = JSON.parse(solc.compile(JSON.stringify(input)));
    (output.errors || []).filter(e => e.severity === 'error').forEach(e => { throw new Error(e.formattedMessage); });
    const [owner] = await rpc('eth_accounts');
    const hash = await rpc('eth_sendTransaction', {from: owner, gas: '0x2dc6c0',
        data: '0x' + output.contracts['TestToken.sol'].TestToken.evm.bytecode.object});
    const receipt = await rpc('eth_getTransactionReceipt', hash);
    console.log('ready ' + receipt.contractAddress);
    process.stdin.on('end', () => server.close().then(() => process.exit(0)));
    process.stdin.resume();
}

main().catch(e => {
    console.error(e);
    process.exit(1);
});
