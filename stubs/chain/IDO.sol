// SPDX-License-Identifier: MIT
// Stands in for the IDO RBKIDOActivity calls: IDORelation at 0xeC3e…3127 keeps each buyer's
// referrer (edges, setRelationBySelf); IDO at 0xa480…9765 sells one share a buyer for 100 USDT
// taken with transferFrom (buyNormal) and counts the shares bought by each referrer's invitees
// (queryTotalBought). Placed at those addresses, so they have no constructors.
pragma solidity ^0.8.0;

interface IUSDT {
    function transferFrom(address from, address to, uint256 value) external returns (bool);
}

contract IDORelation {
    mapping(address => address) public edges;

    function setRelationBySelf(address referrer) external {
        require(edges[msg.sender] == address(0), "relation exists");
        edges[msg.sender] = referrer;
    }
}

contract IDO {
    IDORelation constant RELATION = IDORelation(0xeC3ec41505EFbf4ab74F82bec52664Ed4b633127);
    IUSDT constant USDT = IUSDT(0x55d398326f99059fF775485246999027B3197955);
    mapping(address => bool) public bought;
    mapping(address => uint256) public queryTotalBought;

    function buyNormal() external {
        require(!bought[msg.sender], "you have bought");
        bought[msg.sender] = true;
        queryTotalBought[RELATION.edges(msg.sender)] += 1;
        require(USDT.transferFrom(msg.sender, address(this), 100 ether));
    }
}
