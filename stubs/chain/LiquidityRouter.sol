// SPDX-License-Identifier: MIT
// Stands in for the router LiquidityActivity fixes for MSG pairs (0x9104…C175): addLiquidityETH and
// removeLiquidityETH as in Uniswap V2's Router02, but finding the pair through the factory's getPair,
// since the local MSG/BNB pair stands at its fixed address and not where Router02 would compute it.
pragma solidity ^0.8.0;

interface IToken {
    function transfer(address to, uint256 value) external returns (bool);
    function transferFrom(address from, address to, uint256 value) external returns (bool);
}

interface IPair is IToken {
    function getReserves() external view returns (uint112, uint112, uint32);
    function mint(address to) external returns (uint256);
    function burn(address to) external returns (uint256, uint256);
}

interface IWETH is IToken {
    function deposit() external payable;
    function withdraw(uint256) external;
}

interface IFactory {
    function getPair(address a, address b) external view returns (address);
}

contract LiquidityRouter {
    address public immutable factory;
    address public immutable WETH;

    constructor(address _factory, address _weth) {
        (factory, WETH) = (_factory, _weth);
    }

    receive() external payable {}

    function addLiquidityETH(address token, uint256 amountTokenDesired, uint256 amountTokenMin, uint256 amountETHMin, address to, uint256 deadline)
        external payable returns (uint256 amountToken, uint256 amountETH, uint256 liquidity) {
        require(deadline >= block.timestamp, "EXPIRED");
        address pair = IFactory(factory).getPair(token, WETH);
        (uint256 r0, uint256 r1,) = IPair(pair).getReserves();
        (uint256 rToken, uint256 rETH) = token < WETH ? (r0, r1) : (r1, r0);
        (amountToken, amountETH) = (amountTokenDesired, msg.value);
        if (rToken > 0) {
            uint256 eth = amountTokenDesired * rETH / rToken;
            if (eth <= msg.value) amountETH = eth;
            else amountToken = msg.value * rToken / rETH;
        }
        require(amountToken >= amountTokenMin && amountETH >= amountETHMin, "INSUFFICIENT_AMOUNT");
        IToken(token).transferFrom(msg.sender, pair, amountToken);
        IWETH(WETH).deposit{value: amountETH}();
        IWETH(WETH).transfer(pair, amountETH);
        liquidity = IPair(pair).mint(to);
        if (msg.value > amountETH) payable(msg.sender).transfer(msg.value - amountETH);
    }

    function removeLiquidityETH(address token, uint256 liquidity, uint256 amountTokenMin, uint256 amountETHMin, address to, uint256 deadline)
        external returns (uint256 amountToken, uint256 amountETH) {
        require(deadline >= block.timestamp, "EXPIRED");
        address pair = IFactory(factory).getPair(token, WETH);
        IPair(pair).transferFrom(msg.sender, pair, liquidity);
        (uint256 a0, uint256 a1) = IPair(pair).burn(address(this));
        (amountToken, amountETH) = token < WETH ? (a0, a1) : (a1, a0);
        require(amountToken >= amountTokenMin && amountETH >= amountETHMin, "INSUFFICIENT_AMOUNT");
        IToken(token).transfer(to, amountToken);
        IWETH(WETH).withdraw(amountETH);
        payable(to).transfer(amountETH);
    }
}
