// SPDX-License-Identifier: MIT
// Stands in for the MSG/BNB LP mining pool the app fixes at 0x5117…445b (MiningUtils): it holds the
// LP staked (stake, withdraw) and pays MSG at a fixed rate a second, shared by stake (earned,
// getReward). Placed at that address, so it has no constructor.
pragma solidity ^0.8.0;

interface IERC20 {
    function transfer(address to, uint256 value) external returns (bool);
    function transferFrom(address from, address to, uint256 value) external returns (bool);
}

contract LPPool {
    IERC20 constant LP = IERC20(0x52a41A28652421B7fFcce77d88dA8FB9f16FefC8);
    IERC20 constant MSG = IERC20(0x43F10Fb99DBb8a80d1394Cf452F255D4814E6495);
    uint256 public constant rewardRate = 1e16;
    uint256 public totalSupply;
    mapping(address => uint256) public balanceOf;
    uint256 perToken;
    uint256 updated;
    mapping(address => uint256) paid;
    mapping(address => uint256) rewards;

    function perTokenNow() internal view returns (uint256) {
        return totalSupply == 0 ? perToken : perToken + (block.timestamp - updated) * rewardRate * 1e18 / totalSupply;
    }

    function earned(address account) public view returns (uint256) {
        return rewards[account] + balanceOf[account] * (perTokenNow() - paid[account]) / 1e18;
    }

    modifier update() {
        perToken = perTokenNow();
        updated = block.timestamp;
        rewards[msg.sender] = earned(msg.sender);
        paid[msg.sender] = perToken;
        _;
    }

    function stake(uint256 amount, address) external update {
        require(LP.transferFrom(msg.sender, address(this), amount));
        totalSupply += amount;
        balanceOf[msg.sender] += amount;
    }

    function withdraw(uint256 amount) external update {
        balanceOf[msg.sender] -= amount;
        totalSupply -= amount;
        require(LP.transfer(msg.sender, amount));
    }

    function getReward() external update {
        uint256 reward = rewards[msg.sender];
        rewards[msg.sender] = 0;
        require(MSG.transfer(msg.sender, reward));
    }
}
