// The local chain nodes for the app's tests and start command, standing in for BSC: ganache on
// 127.0.0.1 (port from the first argument, default 8545), chain id 56, ten accounts of 1000 BNB from
// ganache's deterministic mnemonic; and a second chain, id 10001, on the next port up, with the same
// accounts. Account 0 deploys TestToken.sol (TST) as its first transaction on each, so the token lands at
// 0xe78A0F7E598Cc8b0Bb87894B0F60dD2a88d6a8Ab. On chain 56 it then sets up the DEX and the tokens whose
// addresses the app or the backend seed names (setUpDex, below), and runs ./mining.js when it exists.
// Prints "ready <token address>" when both answer; stops when its standard input closes.
//
// Deploy steps get (rpc, deploy, place, send):
// - rpc(method, ...params): a JSON-RPC call on chain 56.
// - deploy(name, ...args): deploys from account 0 the contract `name` (any contract of the *.sol files
//   here, compiled with solc, or a build of @uniswap/v2-core or v2-periphery: WETH9, UniswapV2Factory,
//   UniswapV2Pair, UniswapV2Router02) with constructor args (addresses, numbers, strings); returns its
//   address.
// - place(address, deployed): puts the code and all the storage of the contract at `deployed` at
//   `address` too (evm_setAccountCode, evm_setAccountStorageAt), for addresses the app fixes; returns
//   `address`. Immutables and storage are copied as they are, so deploy with the final addresses.
// - send(to, signature, ...args): account 0 calls `to` (e.g. send(token, 'approve(address,uint256)',
//   spender, amount)); a number in an array, [value], as the last arg is the BNB sent (wei).
const fs = require('fs');
const path = require('path');
const ganache = require('ganache');
const solc = require('solc');
const {keccak256} = require('js-sha3');

const MNEMONIC = 'myth like bonus scare over problem client lizard pioneer submit female collect';
const E18 = 10n ** 18n;
const WBNB = '0xbb4CdB9CBd36B01bD1cBaEBF2De08d9173bc095c';
const FACTORY = '0xcA143Ce32Fe78f1f7019d7d551a6402fC5350c73';

function compile() {
    const sources = {};
    fs.readdirSync(__dirname).filter(f => f.endsWith('.sol'))
        .forEach(f => sources[f] = {content: fs.readFileSync(path.join(__dirname, f), 'utf8')});
    const output = JSON.parse(solc.compile(JSON.stringify({language: 'Solidity', sources,
        settings: {evmVersion: 'paris', outputSelection: {'*': {'*': ['evm.bytecode.object']}}}})));
    (output.errors || []).filter(e => e.severity === 'error').forEach(e => { throw new Error(e.formattedMessage); });
    const code = {};
    Object.values(output.contracts).forEach(c => Object.entries(c).forEach(([n, v]) => code[n] = v.evm.bytecode.object));
    return code;
}

// ABI encoding of addresses, numbers and strings.
const word = v => BigInt(v).toString(16).padStart(64, '0');
function encode(args) {
    let head = '', tail = '';
    for (const a of args) {
        if (typeof a === 'string' && !/^0x[0-9a-fA-F]{40}$/.test(a)) {
            const hex = Buffer.from(a).toString('hex');
            head += word(args.length * 32 + tail.length / 2);
            tail += word(hex.length / 2) + hex.padEnd(Math.ceil(hex.length / 64) * 64, '0');
        } else {
            head += word(a);
        }
    }
    return head + tail;
}

async function node(port, chainId, code) {
    const server = ganache.server({
        chain: {chainId, networkId: chainId},
        wallet: {mnemonic: MNEMONIC, totalAccounts: 10, defaultBalance: 1000},
        logging: {quiet: true}
    });
    await server.listen(port, '127.0.0.1');
    const rpc = (method, ...params) => server.provider.request({method, params});
    const [owner] = await rpc('eth_accounts');
    const transact = async tx => {
        const receipt = await rpc('eth_getTransactionReceipt', await rpc('eth_sendTransaction', {from: owner, gas: '0x7a1200', ...tx}));
        if (receipt.status !== '0x1') throw new Error('failed: ' + JSON.stringify(tx).slice(0, 200));
        return receipt;
    };
    const deploy = async (name, ...args) => (await transact({data: '0x' + (code[name]
        || require(`@uniswap/v2-${/^(UniswapV2Factory|UniswapV2Pair)$/.test(name) ? 'core' : 'periphery'}/build/${name}.json`).bytecode.replace(/^0x/, ''))
        + encode(args)})).contractAddress;
    const send = (to, signature, ...args) => {
        const value = Array.isArray(args[args.length - 1]) ? '0x' + BigInt(args.pop()[0]).toString(16) : '0x0';
        return transact({to, value, data: '0x' + keccak256(signature).slice(0, 8) + encode(args)});
    };
    const place = async (address, deployed) => {
        await rpc('evm_setAccountCode', address, await rpc('eth_getCode', deployed));
        // Storage is read as it was before the latest block's first transaction: a no-op transaction
        // makes that block.
        await transact({to: owner});
        const block = await rpc('eth_getBlockByNumber', 'latest', false);
        const {storage} = await rpc('debug_storageRangeAt', block.hash, 0, deployed, '0x00', 10000);
        for (const {key, value} of Object.values(storage)) await rpc('evm_setAccountStorageAt', address, key, value);
        return address;
    };
    return {server, rpc, deploy, place, send};
}

// The DEX: WBNB (WETH9), the factory (UniswapV2Factory) and Router02 where BSC has PancakeSwap's; the
// MSG router LiquidityActivity fixes (LiquidityRouter.sol); MSG and USDT at their BSC addresses; the pairs
// TST/BNB and MOON/BNB created on the factory, and MSG/BNB and BNB/USDT moved to the addresses the app
// fixes, where the factory's getPair names them; each pair with liquidity from account 0.
async function setUpDex({rpc, deploy, place, send}, owner, tst) {
    await place(WBNB, await deploy('WETH9'));
    await place(FACTORY, await deploy('UniswapV2Factory', owner));
    await place('0x10ED43C718714eb63d5aA57B78B54704E256024E', await deploy('UniswapV2Router02', FACTORY, WBNB));
    await place('0x9104A63EC87a0ea5A015b31151B42C69c069C175', await deploy('LiquidityRouter', FACTORY, WBNB));
    const msg = await place('0x43F10Fb99DBb8a80d1394Cf452F255D4814E6495', await deploy('TestToken', 'MSG', 'MSG', 18));
    const usdt = await place('0x55d398326f99059fF775485246999027B3197955', await deploy('TestToken', 'Tether USD', 'USDT', 18));
    const moon = await deploy('TestToken', 'Moon Coin', 'MOON', 9);
    await send(WBNB, 'deposit()', [30n * E18]);
    const pair = async (a, amountA, b, amountB, at) => {
        await send(FACTORY, 'createPair(address,address)', a, b);
        let address = '0x' + (await rpc('eth_call', {to: FACTORY, data: '0xe6a43905' + encode([a, b])})).slice(26);
        if (at) {
            address = await place(at, address);
            // getPair[a][b] and getPair[b][a] (the mapping at slot 2) name the fixed address.
            for (const [x, y] of [[a, b], [b, a]]) {
                await rpc('evm_setAccountStorageAt', FACTORY, '0x' + keccak256(Buffer.from(word(y) + keccak256(Buffer.from(word(x) + word(2), 'hex')), 'hex')), '0x' + word(at));
            }
        }
        await send(a, 'transfer(address,uint256)', address, amountA);
        await send(b, 'transfer(address,uint256)', address, amountB);
        await send(address, 'mint(address)', owner);
    };
    // TST/BNB and MOON/BNB hold the seed's counts (count0, count1).
    await pair(tst, 336840n * E18, WBNB, 702n * E18 / 100n);
    await pair(moon, 6095238n * 10n ** 8n, WBNB, 427n * E18 / 1000n);
    await pair(msg, 100000n * E18, WBNB, 10n * E18, '0x52a41a28652421b7ffcce77d88da8fb9f16fefc8');
    await pair(WBNB, 10n * E18, usdt, 6000n * E18, '0x16b9a82891338f9ba80e2d6970fdda79d1eb0dae');
}

async function main() {
    const port = Number(process.argv[2] || 8545);
    const code = compile();
    const chains = [await node(port, 56, code), await node(port + 1, 10001, code)];
    let tst;
    for (const chain of chains) tst = await chain.deploy('TestToken', 'Test Token', 'TST', 18);
    const [owner] = await chains[0].rpc('eth_accounts');
    await setUpDex(chains[0], owner, tst);
    if (fs.existsSync(path.join(__dirname, 'mining.js'))) {
        const c = chains[0];
        await require('./mining.js')(c.rpc, c.deploy, c.place, c.send);
    }
    console.log('ready ' + tst);
    process.stdin.on('end', () => Promise.all(chains.map(c => c.server.close())).then(() => process.exit(0)));
    process.stdin.resume();
}

main().catch(e => {
    console.error(e);
    process.exit(1);
});
