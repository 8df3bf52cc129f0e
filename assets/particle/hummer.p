hummer

false

150
150

0
16

0
0
120
120
false
1
1
1
0

0
0
500
500
false
1
1
1
0

false

false

false

point

0
0
0
0
false
1
1
1
0

0
0
0
0
false
1
1
1
0
- Scale -
0
0
14
14
false
1
1
1
0

true
0
0
60
180
false
1
1
1
0

true
0
0
0
360
false
1
1
1
0

false

false

false

3
1
0.8
0.2
1
0

0
0
1
1
false
2
1
0
2
0
1

false
false
false
false
false

particle
