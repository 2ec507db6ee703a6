// The mining pool and the IDO of the local chain (run by chain.js after the DEX): LPPool.sol at the
// pool address MiningUtils fixes, with 100,000 MSG to pay out and a first stake of 100 LP by account
// 0 (so that the pool has a TVL); IDORelation and IDO (IDO.sol) at the addresses RBKIDOActivity fixes.
const E18 = 10n ** 18n;
const POOL = '0x5117a295aFc9233f6f5935826973A83152d8445b';

module.exports = async (rpc, deploy, place, send) => {
    await place(POOL, await deploy('LPPool'));
    await place('0xeC3ec41505EFbf4ab74F82bec52664Ed4b633127', await deploy('IDORelation'));
    await place('0xa48003Ec77C63Da90cdeC6e3293Cf5Ebb18e9765', await deploy('IDO'));
    await send('0x43F10Fb99DBb8a80d1394Cf452F255D4814E6495', 'transfer(address,uint256)', POOL, 100000n * E18);
    await send('0x52a41A28652421B7fFcce77d88dA8FB9f16FefC8', 'approve(address,uint256)', POOL, 100n * E18);
    await send(POOL, 'stake(uint256,address)', 100n * E18, '0x0000000000000000000000000000000000000000');
};
